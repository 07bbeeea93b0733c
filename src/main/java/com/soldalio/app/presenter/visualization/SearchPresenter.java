package com.soldalio.app.presenter.visualization;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.visualization.SearchView;
import com.soldalio.app.model.visualization.SearchModel;
import com.soldalio.app.view.main.MainFragment;
import com.soldalio.app.view.visualization.SearchActivity;

/**
 * Relays project and case searches from the search activity to its model, and the results back to
 * the activity.
 */
public class SearchPresenter extends BasePresenter<SearchModel, SearchActivity, MainFragment,
        SearchView.Presenter> {
    @Override
    public SearchModel getModelInstance() {
        return new SearchModel(this);
    }

    @Override
    public SearchView.Presenter getContract() {
        return new SearchView.Presenter() {
            @Override
            public void requestSearchProject(String token, String search) {
                model.getContract().requestSearchProject(token, search);
            }

            // A case search takes only a keyword, while a project search also takes the token.
            @Override
            public void requestSearchCase(String keyword) {
                model.getContract().requestSearchCase(keyword);
            }

            // The message and the field arrays are handed to the view as received. This layer
            // neither checks nor rebuilds them.
            @Override
            public void responseSearchProjectResult(String result, String[] names, String[] nums, String[] screenShots, String[] ids) {
                view.getContract().responseSearchProjectResult(result, names, nums, screenShots, ids);
            }

            @Override
            public void responseSearchCaseResult(String result, String[] imageUrls, String[] headlines, String[] describes, String[] watches, String[] skipUrls, String[] isAcrossErects, String[] times) {
                view.getContract().responseSearchCaseResult(result, imageUrls, headlines, describes, watches, skipUrls, isAcrossErects, times);
            }
        };
    }
}
