/*
 * Opens the upload screen from the home toolbar's menu item. Returning true marks the click as
 * consumed, so no further handling runs for it.
 */
package syledor.videostatus.ui;

import android.content.Intent;
import android.view.MenuItem;

import syledor.videostatus.activity.ActivityUpload;

final class UploadMenuClickListener implements MenuItem.OnMenuItemClickListener{

	private HomeFragment homeFragment = null;

	UploadMenuClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		Intent intent = new Intent(homeFragment.getActivity(), ActivityUpload.class);
		homeFragment.startActivity(intent);
		return true;
	}
}
