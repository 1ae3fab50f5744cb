/*
 * An empty final class with no fields, so its instances carry no data.
 */
package appconfig;

public final class AppConfig {
}
