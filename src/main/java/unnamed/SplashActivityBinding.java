package unnamed;

/**
 * Binding of the splash layout (activity_splash); the splash uses none of its views.
 */
public final class SplashActivityBinding {
}
