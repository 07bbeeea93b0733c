package com.soldalio.app.interfaces.visualization;

public interface SearchView {

    public interface View{

        /**
         * Each case field arrives as its own String[] after the message, so swapping argument
         * order still compiles.
         */
        void responseSearchCaseResult(String msg,
                                      String[] casename,
                                      String[] titles,
                                      String[] images,
                                      String[] introductions,
                                      String[] createtime,
                                      String[] names,
                                      String[] levels);

        /**
         * Case search takes no token, unlike project search.
         */
        void requestSearchCase(String search);


        /**
         * Project results use the same four-array layout as VisualizationFragmentView and
         * VisualizationSearchShowView.
         */
        void responseSearchProjectResult(String msg,
                                         String[] project_id,
                                         String[] project_name,
                                         String[] bgImgs,
                                         String[] times);

        void requestSearchProject(String token,String search);

    }



    public interface Presenter{

        void responseSearchCaseResult(String msg,
                                      String[] casename,
                                      String[] titles,
                                      String[] images,
                                      String[] introductions,
                                      String[] createtime,
                                      String[] names,
                                      String[] levels);

        void requestSearchCase(String search);


        void responseSearchProjectResult(String msg,
                                         String[] project_id,
                                         String[] project_name,
                                         String[] bgImgs,
                                         String[] times);

        void requestSearchProject(String token,String search);

    }

    public interface Model{

        void requestSearchCase(String search);

        void requestSearchProject(String token,String search);


    }

}
