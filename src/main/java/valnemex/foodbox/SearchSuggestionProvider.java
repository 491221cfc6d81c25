package valnemex.foodbox;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.content.pm.ProviderInfo;

/**
 * Recent search queries of SearchableActivity, under the authority the manifest declares.
 */
public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // Configured before super.attachInfo, which runs onCreate, and onCreate rejects a provider
        // with no authority or mode; this mode stores queries only.
        setupSuggestions(info.authority, DATABASE_MODE_QUERIES);
        super.attachInfo(context, info);
    }
}
