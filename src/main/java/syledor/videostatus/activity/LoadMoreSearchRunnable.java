package syledor.videostatus.activity;

final class LoadMoreSearchRunnable implements Runnable {
	private FindApps apps;

	LoadMoreSearchRunnable(FindApps apps) {
		this.apps = apps;
	}

	/**
	 * Asks for 10 more results and resumes parsing at the current list size; e.g. offset 10
	 * becomes 20 and, with 10 items loaded, parsing starts at index 10.
	 */
	public final void run() {
		apps.offset = apps.offset + 10;
		apps.startIndex = apps.appList.size();
		SearchAppsTask task = new SearchAppsTask(this.apps,
				this.apps.offset);
		task.execute(new String[]{"http://api.example/api_services/apidummy.php"});
		// The loading flag is cleared as soon as the task is queued.
		FindApps.setLoading(this.apps, false);
	}
}
