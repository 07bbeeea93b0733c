/*
 * Declares contracts that combine project search and project deletion. Search takes a token and
 * text and answers with a message plus four String arrays; deletion takes a token and a Map and
 * answers with a message. Model holds only the two requests.
 */
package com.soldalio.app.interfaces.visualization;

import java.util.Map;

public interface VisualizationSearchShowView {

    public interface View{


        void responseDeleteProjectResult(String msg);

        void requestDeleteProject(String token, Map map);

        /**
         * Arrays follow the order names, nums, screenShots, ids.
         */
        void responseSearchProjectResult(String msg,String[] names,
                                         String[] nums,
                                         String[] screenShots,
                                         String[] ids);

        void requestSearchProject(String token,String search);


    }

    public interface Presenter{



        void responseDeleteProjectResult(String msg);

        void requestDeleteProject(String token, Map map);

        void responseSearchProjectResult(String msg,String[] names,
                                         String[] nums,
                                         String[] screenShots,
                                         String[] ids);

        void requestSearchProject(String token,String search);


    }

    public interface Model{



        /**
         * These two methods match the deletion in VisualizationFragmentView and the project search
         * in SearchView in name and parameters.
         */
        void requestDeleteProject(String token, Map map);

        void requestSearchProject(String token,String search);


    }

}
