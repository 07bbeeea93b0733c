package com.soldalio.app.interfaces.visualization;

import java.util.Map;

/**
 * Combines project search and delete; search results keep the project-list array layout, and
 * delete answers with only a message.
 */
public interface VisualizationSearchShowView {

    public interface View{


        void responseDeleteProjectResult(String msg);

        void requestDeleteProject(String token, Map map);

        /**
         * Arrays follow the order project_id, project_name, bgImgs, times.
         */
        void responseSearchProjectResult(String msg,String[] project_id,
                                         String[] project_name,
                                         String[] bgImgs,
                                         String[] times);

        void requestSearchProject(String token,String search);


    }

    public interface Presenter{



        void responseDeleteProjectResult(String msg);

        void requestDeleteProject(String token, Map map);

        void responseSearchProjectResult(String msg,String[] project_id,
                                         String[] project_name,
                                         String[] bgImgs,
                                         String[] times);

        void requestSearchProject(String token,String search);


    }

    public interface Model{



        void requestDeleteProject(String token, Map map);

        void requestSearchProject(String token,String search);


    }

}
