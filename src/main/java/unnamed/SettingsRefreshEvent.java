package unnamed;

/** The settings list must be rebuilt. */
public class SettingsRefreshEvent {
}
