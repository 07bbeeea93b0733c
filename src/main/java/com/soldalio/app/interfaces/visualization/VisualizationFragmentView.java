/*
 * Declares contracts for listing projects by token and deleting one. The list result is a message
 * plus four String arrays whose order in the signature is the only thing giving each its meaning,
 * while deletion answers with a message only.
 */
package com.soldalio.app.interfaces.visualization;

import java.util.Map;

public interface VisualizationFragmentView {

    public interface View{

        void responseProjectResult(String msg,String[] names,
                                   String[] nums,
                                   String[] screenShots,
                                   String[] ids);

        void requestProject(String token);



        void responseDeleteProjectResult(String msg);

        /**
         * Deletion takes a token and a raw Map, so which keys identify the project is up to the
         * caller that builds the map.
         */
        void requestDeleteProject(String token, Map map);

    }

    public interface Presenter{

        void responseProjectResult(String msg,String[] names,
                                   String[] nums,
                                   String[] screenShots,
                                   String[] ids);

        void requestProject(String token);



        void responseDeleteProjectResult(String msg);

        void requestDeleteProject(String token, Map map);


    }

    public interface Model{

        void requestProject(String token);


        void requestDeleteProject(String token, Map map);

    }
}
