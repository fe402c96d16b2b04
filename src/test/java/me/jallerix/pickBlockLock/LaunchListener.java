package me.jallerix.pickBlockLock;

import net.fabricmc.loader.Launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Launches the mod as the start does, once, before any test class loads.
 */
public class LaunchListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            // Launch returns at once after its first run, so a second session does not weave or
            // initialize again.
            Launch.launch();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
