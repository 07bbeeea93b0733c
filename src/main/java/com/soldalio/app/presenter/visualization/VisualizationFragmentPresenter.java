/*
 * Relays project-list and delete calls between the visualization fragment and its model. Requests
 * go to the model's contract with the token, plus a parameter map for deletes. Results go to the
 * fragment's contract rather than to an activity view. Both response methods check the fragment
 * first, so a result that arrives while no fragment is set is dropped without error.
 */
package com.soldalio.app.presenter.visualization;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.visualization.VisualizationFragmentView;
import com.soldalio.app.model.visualization.VisualizationFragmentModel;
import com.soldalio.app.view.main.MainActivity;
import com.soldalio.app.view.visualization.VisualizationFragment;

import java.util.Map;

public class VisualizationFragmentPresenter extends BasePresenter<VisualizationFragmentModel, MainActivity, VisualizationFragment, VisualizationFragmentView.Presenter> {
    @Override
    public VisualizationFragmentModel getModelInstance() {
        return new VisualizationFragmentModel(this);
    }

    @Override
    public VisualizationFragmentView.Presenter getContract() {
        return new VisualizationFragmentView.Presenter() {
            @Override
            public void requestProject(String token) {
                model.getContract().requestProject(token);
            }

            @Override
            public void requestDeleteProject(String token, Map params) {
                model.getContract().requestDeleteProject(token, params);
            }

            @Override
            public void responseProjectResult(String result, String[] names, String[] nums, String[] screenShots, String[] ids) {
                // With no fragment, the list result and its arrays are simply discarded. Nothing
                // stores or retries them.
                if (fragment != null) {
                    fragment.getContract().responseProjectResult(result, names, nums, screenShots, ids);
                }
            }

            @Override
            public void responseDeleteProjectResult(String data) {
                if (fragment != null) {
                    fragment.getContract().responseDeleteProjectResult(data);
                }
            }
        };
    }
}
