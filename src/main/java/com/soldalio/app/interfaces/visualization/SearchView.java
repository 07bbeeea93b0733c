/*
 * Declares search contracts for cases and for projects. Case search takes only the search text,
 * while project search also needs a token. Results come back as a message plus separate String
 * arrays, eight for cases and four for projects, and Model holds only the two requests.
 */
package com.soldalio.app.interfaces.visualization;

public interface SearchView {

    public interface View{

        /**
         * Each result field is its own String array, so the parameter order alone tells which
         * array is which, and swapping two still compiles. Even watches, times and isAcrossErects
         * arrive as Strings.
         */
        void responseSearchCaseResult(String msg,
                                      String[] imageUrls,
                                      String[] headlines,
                                      String[] describes,
                                      String[] watches,
                                      String[] skipUrls,
                                      String[] isAcrossErects,
                                      String[] times);

        void requestSearchCase(String search);


        /**
         * The project result uses the same four arrays as VisualizationFragmentView and
         * VisualizationSearchShowView, in the order names, nums, screenShots, ids.
         */
        void responseSearchProjectResult(String msg,
                                         String[] names,
                                         String[] nums,
                                         String[] screenShots,
                                         String[] ids);

        void requestSearchProject(String token,String search);

    }



    public interface Presenter{

        void responseSearchCaseResult(String msg,
                                      String[] imageUrls,
                                      String[] headlines,
                                      String[] describes,
                                      String[] watches,
                                      String[] skipUrls,
                                      String[] isAcrossErects,
                                      String[] times);

        void requestSearchCase(String search);


        void responseSearchProjectResult(String msg,
                                         String[] names,
                                         String[] nums,
                                         String[] screenShots,
                                         String[] ids);

        void requestSearchProject(String token,String search);

    }

    public interface Model{

        void requestSearchCase(String search);

        void requestSearchProject(String token,String search);


    }

}
