/*
 * Relays project search and delete calls between the search-result screen and its model. A search
 * sends the token and query text, and a delete sends the token and a parameter map. Each result is
 * passed to the view's contract unchanged.
 */
package com.soldalio.app.presenter.visualization;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.visualization.VisualizationSearchShowView;
import com.soldalio.app.model.visualization.VisualizationSearchShowModel;
import com.soldalio.app.view.main.MainFragment;
import com.soldalio.app.view.visualization.VisualizationSearchShowActivity;

import java.util.Map;

public class VisualizationSearchShowPresenter extends BasePresenter<VisualizationSearchShowModel, VisualizationSearchShowActivity, MainFragment, VisualizationSearchShowView.Presenter> {
    @Override
    public VisualizationSearchShowModel getModelInstance() {
        return new VisualizationSearchShowModel(this);
    }

    @Override
    public VisualizationSearchShowView.Presenter getContract() {
        return new VisualizationSearchShowView.Presenter() {
            @Override
            public void requestSearchProject(String token, String search) {
                model.getContract().requestSearchProject(token, search);
            }

            @Override
            public void requestDeleteProject(String token, Map params) {
                model.getContract().requestDeleteProject(token, params);
            }

            // Unlike the fragment presenter, this one does not check the view for null. These
            // responses therefore need the activity view to be set when the model answers.
            @Override
            public void responseSearchProjectResult(String result, String[] names, String[] nums, String[] screenShots, String[] ids) {
                view.getContract().responseSearchProjectResult(result, names, nums, screenShots, ids);
            }

            @Override
            public void responseDeleteProjectResult(String data) {
                view.getContract().responseDeleteProjectResult(data);
            }
        };
    }
}
