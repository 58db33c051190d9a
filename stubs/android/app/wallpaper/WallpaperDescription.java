package android.app.wallpaper;

/**
 * Stand-in for a host class of Android SDK 36, test classpath only: Robolectric 4.18.1's
 * ShadowWallpaperManager names it, and on SDK 35 WallpaperManager.getInstance fails without it.
 */
public final class WallpaperDescription {
}
