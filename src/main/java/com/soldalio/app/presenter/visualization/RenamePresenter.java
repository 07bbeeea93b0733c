/*
 * Relays rename and create-project calls between the rename screen and its model. Requests pass
 * the token and parameter map to the model's contract unchanged, and results pass as a single
 * string to the view's contract.
 */
package com.soldalio.app.presenter.visualization;

import com.soldalio.app.base.BasePresenter;
import com.soldalio.app.interfaces.visualization.RenameView;
import com.soldalio.app.model.visualization.RenameModel;
import com.soldalio.app.view.main.MainFragment;
import com.soldalio.app.view.visualization.RenameActivity;

import java.util.Map;

public class RenamePresenter extends BasePresenter<RenameModel, RenameActivity, MainFragment,
        RenameView.Presenter> {
    @Override
    public RenameModel getModelInstance() {
        return new RenameModel(this);
    }

    @Override
    public RenameView.Presenter getContract() {
        // A new anonymous contract is built on each call. It keeps no state of its own and reads
        // model and view when one of its methods runs, not when it is created.
        return new RenameView.Presenter() {
            @Override
            public void requestRenameProject(String token, Map params) {
                model.getContract().requestRenameProject(token, params);
            }

            @Override
            public void requestCreateProject(String token, Map params) {
                model.getContract().requestCreateProject(token, params);
            }

            @Override
            public void responseRenameProjectResult(String result) {
                view.getContract().responseRenameProjectResult(result);
            }

            @Override
            public void responseCreateProjectResult(String result) {
                view.getContract().responseCreateProjectResult(result);
            }
        };
    }
}
