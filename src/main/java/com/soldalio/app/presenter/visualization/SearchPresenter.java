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
            public void requestSearchProject(String keyword, String tableName) {
                model.getContract().requestSearchProject(keyword, tableName);
            }

            // A case search takes only a keyword, while a project search also takes a table name.
            @Override
            public void requestSearchCase(String keyword) {
                model.getContract().requestSearchCase(keyword);
            }

            // The count and the field arrays are handed to the view as received. This layer
            // neither checks nor rebuilds them.
            @Override
            public void responseSearchProjectResult(String count, String[] name, String[] host, String[] updateTime, String[] createTime) {
                view.getContract().responseSearchProjectResult(count, name, host, updateTime, createTime);
            }

            @Override
            public void responseSearchCaseResult(String count, String[] name, String[] id, String[] href, String[] picture, String[] word, String[] user, String[] date) {
                view.getContract().responseSearchCaseResult(count, name, id, href, picture, word, user, date);
            }
        };
    }
}
