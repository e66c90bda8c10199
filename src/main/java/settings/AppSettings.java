package settings;

public final class AppSettings {
    // true picks ThemeDialog2 over ThemeDialog.
    public static boolean alternateTheme;
}
