package unnamed;

/** The weight unit changed in the weight dialog. */
public class WeightChangedEvent {
}
