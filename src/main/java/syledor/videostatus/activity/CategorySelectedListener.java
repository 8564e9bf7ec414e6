/*
 * Keeps the upload activity's selectedCategoryId in step with the category spinner.
 */
package syledor.videostatus.activity;

import android.view.View;
import android.widget.AdapterView;

final class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    private ActivityUpload activity;

    CategorySelectedListener(ActivityUpload activityUpload) {
        this.activity = activityUpload;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // The spinner position indexes categoryIds directly because the adapter is built from
        // categoryList, which is filled in the same order.
        this.activity.selectedCategoryId = this.activity.categoryIds.get(pos);
    }
}
