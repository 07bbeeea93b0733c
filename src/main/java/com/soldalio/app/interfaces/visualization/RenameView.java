/*
 * Declares contracts for creating and renaming projects. Both requests take a token and a Map and
 * both answer with one String message; View and Presenter carry request and result, while Model
 * carries only the two requests.
 */
package com.soldalio.app.interfaces.visualization;

import java.util.Map;

public interface RenameView {

    public interface View{

        void responseCreateProjectResult(String msg);

        void requestCreateProject(String token,Map map);

        void responseRenameProjectResult(String msg);

        void requestRenameProject(String token,Map map);

    }


    public interface Presenter{

        void responseCreateProjectResult(String msg);

        void requestCreateProject(String token,Map map);

        void responseRenameProjectResult(String msg);

        void requestRenameProject(String token,Map map);

    }

    public interface Model{

        void requestCreateProject(String token,Map map);

        void requestRenameProject(String token,Map map);


    }


}
