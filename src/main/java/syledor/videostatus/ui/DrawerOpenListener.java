/*
 * When the toolbar's navigation icon is tapped, opens the drawer from its start edge: the left in
 * left-to-right layouts, the right in right-to-left ones.
 */
package syledor.videostatus.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

final class DrawerOpenListener implements View.OnClickListener{

	private DrawerLayout drawer = null;

	DrawerOpenListener(HomeFragment homeFragment, final DrawerLayout mDrawerLayout) {
		this.drawer = mDrawerLayout;
	}

	@Override
	public void onClick(View v) {
		drawer.openDrawer(Gravity.START);
	}
}
