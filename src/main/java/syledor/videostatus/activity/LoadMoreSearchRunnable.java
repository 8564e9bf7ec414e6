package syledor.videostatus.activity;

final class LoadMoreSearchRunnable implements Runnable {
	private FindApps apps;

	LoadMoreSearchRunnable(FindApps apps) {
		this.apps = apps;
	}

	/**
	 * Asks for 10 more results and resumes parsing at the current list size; e.g. limit 20
	 * becomes 30 and, with 20 items loaded, parsing starts at index 20.
	 */
	public final void run() {
		apps.limit = apps.limit + 10;
		apps.startIndex = apps.appList.size();
		SearchAppsTask task = new SearchAppsTask(this.apps,
				this.apps.limit);
		task.execute(new String[]{"http://api.example/api_services/apidummy.php"});
		// The loading flag is cleared as soon as the task is queued.
		FindApps.setLoading(this.apps, false);
	}
}
