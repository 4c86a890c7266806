/*
 * Fixes ListConfig's element type to ConfigItem and adds no behavior.
 */
package unnamed;

public class ConfigList extends ListConfig<ConfigItem> {

}
