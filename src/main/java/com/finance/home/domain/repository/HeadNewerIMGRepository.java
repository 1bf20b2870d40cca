package com.finance.home.domain.repository;

import com.finance.home.domain.model.HeadNewerIMG;
import rx.Observable;

/**
 * Loads the head image of newer users.
 */
public interface HeadNewerIMGRepository {
    Observable<HeadNewerIMG> loadHeadNewerImage();
}
