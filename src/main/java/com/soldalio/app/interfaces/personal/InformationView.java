/*
 * Declares personal-information contracts for three token-keyed requests: certification, basic
 * data and save. View and Presenter pair each request with a result typed as a Certification,
 * BasicsData or Save bean, while Model holds only the requests.
 */
package com.soldalio.app.interfaces.personal;

import com.soldalio.app.bean.BasicsData;
import com.soldalio.app.bean.Certification;
import com.soldalio.app.bean.Save;

public interface InformationView {

    //个人信息
    public interface View{

        void responseCertificationResult(Certification certification);

        /**
         * The View names this requestCertificationData, while Presenter and Model use
         * requestCertification, so the methods are not linked by name.
         */
        void requestCertificationData(String token);

        void responseBasicsDataResult(BasicsData basicsData);

        void requestBasicsData(String token);

        void responseSaveResult(Save save);

        void requestSave(String token);


    }

    //个人信息
    public interface Presenter{

        void responseCertificationResult(Certification certification);

        void requestCertification(String token);

        void responseBasicsDataResult(BasicsData basicsData);

        void requestBasicsData(String token);

        void responseSaveResult(Save save);

        void requestSave(String token);

    }


    //个人信息
    public interface Model{

        void requestCertification(String token);

        void requestBasicsData(String token);

        void requestSave(String token);

    }
}
