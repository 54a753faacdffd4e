package com.calnerix.studyhousekeeper;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks this class instead of the manifest's StudyHouseKeeperApp ("Test" + its simple name, same
 * package). SoLoader would NPE on the missing nativeLibraryDir inside Fresco.initialize; in test mode it doesn't.
 */
public class TestStudyHouseKeeperApp extends StudyHouseKeeperApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
