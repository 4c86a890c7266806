package unnamed;

/** Asks the main screen to close. */
public class FinishActivityEvent {
}
