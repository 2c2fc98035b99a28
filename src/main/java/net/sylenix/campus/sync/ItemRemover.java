/*
 * Callback that receives a loaded list of universities, picks out the entry whose id equals the id
 * of the university it was built with, and saves that entry through UniversitySaver. If no entry
 * matches, nothing is saved.
 */
package net.sylenix.campus.sync;

import java.util.List;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.model.University;
import net.sylenix.campus.university.UniversitySaver;

final class ItemRemover implements Callback {

    final University university;

    ItemRemover(University university) {
        this.university = university;
    }

    @Override
    public void onError(Object errorPayload) {

    }

    public void saveMatchingUniversity(List<University> universities) {
        University match = null;
        for (University uni : universities) {
            // The first entry with an equal id wins, and later duplicates are ignored. Each
            // entry's id must be non-null because equals is called on it.
            if (uni.id.equals(this.university.id)) {
                match = uni;
                break;
            }
        }
        if (match != null) {
            UniversitySaver.saveUniversity(match);
        }
    }

    @Override
    public void onSuccess(Object data) {
        saveMatchingUniversity((List<University>) data);
    }
}
