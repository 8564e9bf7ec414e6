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

import io.supercharge.shimmerlayout.ShimmerLayout;

import syledor.videostatus.activity.FeedbackActivity;
import syledor.videostatus.activity.NewDownload;
import syledor.videostatus.adapter.TabPagerAdapter;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

/**
 * Home screen: toolbar, search box, navigation drawer and a pager with one video tab. a(MenuItem)
 * maps drawer item ids to the screens or links they open.
 */
public final class HomeFragment extends android.support.v4.app.m implements
		android.support.design.widget.aa {
	/**
	 * Static, so every instance shares one field, and each new view overwrites it with its own
	 * SearchView.
	 */
	private static SearchView searchView;
	private ViewPager viewPager;
	private TabLayout tabLayout;

	public HomeFragment() {
		new DefaultSearchListener(this);
	}

	@Override
	public View a(
		LayoutInflater layoutInflater,
		ViewGroup container) {
		com.e.a.a_2.b(new com.e.a.b_2()
			.a(0, Typeface.createFromAsset(j().getAssets(), "fonts/TitilliumWeb-Regular.ttf")).a());
		View uploadFrame = layoutInflater.inflate(R.layout.uploadframe,
			container, false);
		uploadFrame.findViewById(R.id.upload);
		return layoutInflater.inflate(R.layout.fragment_first,
			container, false);
	}

	@Override
	public void a(Menu menu, MenuInflater menuInflater) {

		// Clearing first stops items left from an earlier inflation from stacking up with
		// menu_main's items.
		menu.clear();
		menuInflater.inflate(R.menu.menu_main, menu);
		MenuItem menuItem = menu.findItem(R.id.menu_search);
		// The item with id menu_search opens ActivityUpload, not a search.
		menuItem.setOnMenuItemClickListener(new UploadMenuClickListener(this));
		android.support.v4.view.af.a(menuItem, 9);
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		Log.e("fraghome", "");
		viewPager = (ViewPager)view.findViewById(R.id.viewpager_content);
		searchView = (SearchView)view.findViewById(R.id.serachtext);
		SearchManager searchManager = (SearchManager) j().getSystemService(Context.SEARCH_SERVICE);
		searchView.setSearchableInfo(searchManager.getSearchableInfo(j().getComponentName()));
		// Submitting a query starts FindApps; see SearchSubmitListener.
		searchView.setOnQueryTextListener(new SearchSubmitListener(this));
		tabLayout = view.findViewById(R.id.tabs);
		tabLayout.a(viewPager);
		com.e.a.a_2.a(tabLayout);
		com.e.a.a_2.a(viewPager);

		Toolbar mToolbar = view.findViewById(R.id.toolbar);
		com.e.a.a_2.a(mToolbar);

		b(true);
		mToolbar.setTitleTextColor(Color.WHITE);
		((android.support.v7.app.y)j()).a(mToolbar);
		Context context = j();
		TabLayout tabLayout = this.tabLayout;
		int color = k().getColor(
			R.color.transparant);
		// This assumes the TabLayout's first child holds one ViewGroup per tab. A tab that is not
		// a ViewGroup makes the cast throw. Only direct TextView children of each tab get the
		// TitilliumWeb font.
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
		android.support.v7.app.d_2 ActionBarDrawerToggle = new android.support.v7.app.d_2(j(), mDrawerLayout, mToolbar,
			R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		mDrawerLayout.a(ActionBarDrawerToggle);
		mDrawerLayout.bringToFront();
		mDrawerLayout.requestLayout();
		ActionBarDrawerToggle.a(false);
		ActionBarDrawerToggle.a(new DrawerOpenListener(this, mDrawerLayout));
		ActionBarDrawerToggle.a(R.drawable.actionbar_user);
		ActionBarDrawerToggle.c();
		NavigationView navigationView = view.findViewById(R.id.nav_view);
		View headerView = navigationView.a(R.layout.nav_header_music);
		headerView.findViewById(R.id.profile_name);
		ShimmerLayout shimmer = (ShimmerLayout) headerView.findViewById(R.id.shimmer_text);
		shimmer.a();
		navigationView.a(this);
		com.e.a.a_2.a(view);
		ViewPager pager = viewPager;
		com.e.a.a_2.a(pager);
		pager.c(2);

		// Adapter: Set fragments list and their tab titles
		TabPagerAdapter viewPagerAdapter = new TabPagerAdapter(
			l());
		// Only one tab is added. The spaces around the title are part of the label text.
		viewPagerAdapter.addFragment(new LoveVideosFragment(2),
			"   Tamil Videos     ");
		pager.a(viewPagerAdapter);
	}

	/**
	 * Returns true for the six drawer ids handled here and false for any other id.
	 */
	@Override
	public boolean a(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.nav_library) {
			a(new Intent(i(), NewDownload.class));
		} else if (id == R.id.nav_song) {
			try {
				a(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + i().getPackageName())));
			} catch (ActivityNotFoundException anfe) {
				a(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + j().getPackageName())));
			}
		} else if (id == R.id.nav_playlist) {
			// Same fallback: store search first, then the web developer page.
			try {
				a(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher")));
			} catch (ActivityNotFoundException anfe) {
				a(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=ExamplePublisher")));
			}

		} else if (id == R.id.nav_privacy) {
			a(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/")));
		} else if (id == R.id.nav_share) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			String message = "Hi! Check it out Whatsapp 30 sec video  Application: "
				+ "https://play.google.com/store/apps/details?id="
				+ j().getPackageName();
			sendIntent.putExtra(Intent.EXTRA_TEXT, message);
			sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			a(Intent.createChooser(sendIntent, "Share with Friends"));
		} else if (id == R.id.nav_feedback) {
			a(new Intent(j(), FeedbackActivity.class));
			// j() is finished right after FeedbackActivity starts, so going back from feedback
			// does not return to this screen.
			j().finish();
		} else {
			return false;
		}

		return true;
	}
}
