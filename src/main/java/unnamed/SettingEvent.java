package unnamed;

/** A setting changed. */
public class SettingEvent {
}
