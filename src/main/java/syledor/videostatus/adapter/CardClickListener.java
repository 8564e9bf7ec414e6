/*
 * One listener class serves three adapters. Each constructor fills exactly one adapter field, and
 * onClick() checks which field is set to pick both the context and the link to open.
 */
package syledor.videostatus.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of a list's promo card with ACTION_VIEW: promoAdUrl of the video and search
 * lists, adVideoUrl of the related list. NEW_TASK is added because the related list is built with
 * the application context.
 */
class CardClickListener implements View.OnClickListener {
	private LatestVideosAdapter2 latestAdapter;
	private SearchVideosAdapter searchAdapter;
	private RelatedAdapter relatedAdapter;

	CardClickListener(LatestVideosAdapter2 latestVideosAdapter2) {
		latestAdapter = latestVideosAdapter2;
	}

	CardClickListener(SearchVideosAdapter searchVideosAdapter) {
		searchAdapter = searchVideosAdapter;
	}

	CardClickListener(RelatedAdapter adapter) {
		relatedAdapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Context context;
		String link;
		// Checked in this order: latest, then search. The else branch assumes relatedAdapter is
		// set, so a listener built with a null adapter fails there on relatedAdapter.context.
		if (latestAdapter != null) {
			context = latestAdapter.context;
			link = latestAdapter.promoAdUrl;
		} else if (searchAdapter != null) {
			context = searchAdapter.context;
			link = searchAdapter.promoAdUrl;
		} else {
			context = relatedAdapter.context;
			link = relatedAdapter.adVideoUrl;
		}
		// If no installed app handles the parsed link, startActivity throws
		// ActivityNotFoundException, which nothing here catches.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
