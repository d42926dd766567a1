/*
 * Checks that the package manager resolves exactly one wallpaper service, Aaaaa1, guarded by
 * BIND_WALLPAPER. It also checks that WallpaperInfo accepts that entry and that each
 * onCreateEngine call returns a distinct engine.
 */
package us.ixrotor.gtav.cheats.ps3.gta5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void systemFindsWallpaperServiceAndGetsNewEngines() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<ResolveInfo> found = app.getPackageManager()
				.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(1, found.size());
		assertEquals(Aaaaa1.class.getName(), found.get(0).serviceInfo.name);
		assertEquals(Manifest.permission.BIND_WALLPAPER, found.get(0).serviceInfo.permission);
		// The WallpaperInfo constructor parses the service's wallpaper meta-data, fetched through
		// GET_META_DATA above, and throws when it is missing or invalid.
		assertEquals(Aaaaa1.class.getName(), new WallpaperInfo(app, found.get(0)).getServiceName());

		WallpaperService service = Robolectric.setupService(Aaaaa1.class);
		WallpaperService.Engine first = service.onCreateEngine();
		assertNotNull(first);
		// A second call must return a new engine, not the first one again.
		assertNotSame(first, service.onCreateEngine());
	}
}
