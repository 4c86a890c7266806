package unnamed;

/** A setup page inside another screen was completed and closed. */
public class FragmentClosedEvent {
}
