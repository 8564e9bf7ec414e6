/*
 * Builds the home screen when its view is created. It looks up the pager, search box, tabs,
 * toolbar and drawer in fragment_first, applies one bundled font and fills the pager. It also
 * installs the toolbar as the action bar, which requires the host to be an AppCompatActivity.
 * Search submits go to SearchSubmitListener, the menu item to UploadMenuClickListener, the
 * navigation icon to DrawerOpenListener and drawer items back to this class.
 */
package syledor.videostatus.ui;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbsoft.typefacehelper.TypefaceCollection;
import com.norbsoft.typefacehelper.TypefaceHelper;
import io.supercharge.shimmerlayout.ShimmerLayout;

import syledor.videostatus.activity.FeedbackActivity;
import syledor.videostatus.activity.NewDownload;
import syledor.videostatus.adapter.TabPagerAdapter;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

/**
 * Home screen: toolbar, search box, navigation drawer and a pager with one video tab.
 * onNavigationItemSelected maps drawer item ids to the screens or links they open.
 */
public final class HomeFragment extends android.support.v4.app.Fragment implements
		NavigationView.OnNavigationItemSelectedListener {
	/**
	 * Static, so it is shared by all instances and holds the view of whichever instance ran
	 * onViewCreated last.
	 */
	private static SearchView searchView;
	private ViewPager viewPager;
	private TabLayout tabLayout;

	public HomeFragment() {
		new DefaultSearchListener(this);
	}

	@Override
	public View onCreateView(
		LayoutInflater layoutInflater,
		ViewGroup container, Bundle savedInstanceState) {
		// Registers the font process-wide with TypefaceHelper. The later TypefaceHelper.typeface
		// calls rely on this, and onCreateView runs before onViewCreated.
		TypefaceHelper.init(new TypefaceCollection.Builder()
			.set(Typeface.NORMAL, Typeface.createFromAsset(getActivity().getAssets(), "fonts/TitilliumWeb-Regular.ttf")).create());
		View uploadFrame = layoutInflater.inflate(R.layout.uploadframe,
			container, false);
		uploadFrame.findViewById(R.id.upload);
		// Only this layout becomes the fragment's view. The container supplies layout parameters
		// but the view is not attached, because the fragment manager adds it.
		return layoutInflater.inflate(R.layout.fragment_first,
			container, false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

		// Clearing first drops items added by the activity or other fragments, so only menu_main's
		// items remain.
		menu.clear();
		menuInflater.inflate(R.menu.menu_main, menu);
		MenuItem menuItem = menu.findItem(R.id.menu_search);
		// The menu_search item opens the upload screen, not a search.
		menuItem.setOnMenuItemClickListener(new UploadMenuClickListener(this));
		android.support.v4.view.MenuItemCompat.setShowAsAction(menuItem, 9);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.e("fraghome", "");
		viewPager = (ViewPager)view.findViewById(R.id.viewpager_content);
		searchView = (SearchView)view.findViewById(R.id.serachtext);
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		// Search settings come from the host activity's component. getSearchableInfo returns null,
		// so no searchable settings apply, if that activity declares none.
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		searchView.setOnQueryTextListener(new SearchSubmitListener(this));
		tabLayout = view.findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		TypefaceHelper.typeface(tabLayout);
		TypefaceHelper.typeface(viewPager);

		Toolbar mToolbar = view.findViewById(R.id.toolbar);
		TypefaceHelper.typeface(mToolbar);

		// Without this call the host never calls onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);
		mToolbar.setTitleTextColor(Color.WHITE);
		((android.support.v7.app.AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
		Context context = getActivity();
		TabLayout tabLayout = this.tabLayout;
		int color = getResources().getColor(
			R.color.transparant);
		// Child 0 of a TabLayout is the strip that holds one view per tab. Each tab's TextView
		// children get the font, and the asset is loaded again for every TextView found.
		ViewGroup viewGroup = (ViewGroup)tabLayout.getChildAt(0);
		int i = 0;
		tabLayout.setBackgroundColor(color);
		int tabCount = viewGroup.getChildCount();
		i = 0;
		while (i < tabCount) {
			ViewGroup tabView = (ViewGroup)viewGroup.getChildAt(i);
			int childCount = tabView.getChildCount();
			int j = 0;
			while (j < childCount) {
				View child = tabView.getChildAt(j);
				if ((child instanceof TextView)) {
					((TextView)child).setTypeface(Typeface
						.createFromAsset(context.getAssets(),
							"fonts/TitilliumWeb-Regular.ttf"));
				}
				j++;
			}
			i++;
		}
		final DrawerLayout mDrawerLayout = view.findViewById(R.id.drawer_layout);
		android.support.v7.app.ActionBarDrawerToggle ActionBarDrawerToggle = new android.support.v7.app.ActionBarDrawerToggle(getActivity(), mDrawerLayout, mToolbar,
			R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		mDrawerLayout.addDrawerListener(ActionBarDrawerToggle);
		// Bringing the drawer to the front and requesting layout places it above its sibling views
		// in the same parent.
		mDrawerLayout.bringToFront();
		mDrawerLayout.requestLayout();
		// With the drawer indicator off, the toolbar shows actionbar_user as its navigation icon
		// and the toggle no longer opens the drawer, so DrawerOpenListener handles the tap.
		// syncState then applies these settings to the toolbar.
		ActionBarDrawerToggle.setDrawerIndicatorEnabled(false);
		ActionBarDrawerToggle.setToolbarNavigationClickListener(new DrawerOpenListener(this, mDrawerLayout));
		ActionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.actionbar_user);
		ActionBarDrawerToggle.syncState();
		NavigationView navigationView = view.findViewById(R.id.nav_view);
		View headerView = navigationView.inflateHeaderView(R.layout.nav_header_music);
		headerView.findViewById(R.id.profile_name);
		ShimmerLayout shimmer = (ShimmerLayout) headerView.findViewById(R.id.shimmer_text);
		shimmer.startShimmerAnimation();
		navigationView.setNavigationItemSelectedListener(this);
		TypefaceHelper.typeface(view);
		ViewPager pager = viewPager;
		TypefaceHelper.typeface(pager);
		// Keeps up to two pages on each side of the current one alive instead of rebuilding them.
		pager.setOffscreenPageLimit(2);

		// Adapter: Set fragments list and their tab titles
		TabPagerAdapter viewPagerAdapter = new TabPagerAdapter(
			getChildFragmentManager());
		viewPagerAdapter.addFragment(new LoveVideosFragment(2),
			"   Tamil Videos     ");
		pager.setAdapter(viewPagerAdapter);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Returns true for each handled id so the item shows as selected, and false for any other
		// id.
		int id = item.getItemId();
		if (id == R.id.nav_library) {
			startActivity(new Intent(getContext(), NewDownload.class));
		} else if (id == R.id.nav_song) {
			// The store app's market: link is tried first. If no installed app handles it,
			// startActivity throws ActivityNotFoundException and the same page opens as a web
			// link.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
			}
		} else if (id == R.id.nav_playlist) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher")));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=ExamplePublisher")));
			}

		} else if (id == R.id.nav_privacy) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/")));
		} else if (id == R.id.nav_share) {
			// Shares a plain-text message containing the app's store link, and lets the user pick
			// the target app from a chooser.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			String message = "Hi! Check it out Whatsapp 30 sec video  Application: "
				+ "https://play.google.com/store/apps/details?id="
				+ getActivity().getPackageName();
			sendIntent.putExtra(Intent.EXTRA_TEXT, message);
			sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
		} else if (id == R.id.nav_feedback) {
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
			// The activity is finished right after FeedbackActivity starts, so going back from feedback
			// does not return to this screen.
			getActivity().finish();
		} else {
			return false;
		}

		return true;
	}
}
