package unnamed;

/** Asks the result screen to close. */
public class CloseResultEvent {
}
