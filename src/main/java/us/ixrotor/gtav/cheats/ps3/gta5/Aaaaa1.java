package us.ixrotor.gtav.cheats.ps3.gta5;

import android.service.wallpaper.WallpaperService;

/**
 * Live wallpaper service whose engine adds no drawing of its own.
 */
public class Aaaaa1 extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		// A new engine is returned for each request, so each caller gets its own instance.
		return new CheatEngine();
	}

	// Uses the default engine behaviour and draws nothing itself.
	private class CheatEngine extends Engine {

	}

}
