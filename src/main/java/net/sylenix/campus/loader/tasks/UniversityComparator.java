package net.sylenix.campus.loader.tasks;

import java.util.Comparator;

import net.sylenix.campus.core.model.University;

class UniversityComparator implements Comparator {
    final UniversitiesLoadTask owner;

    UniversityComparator(UniversitiesLoadTask task) {
        owner = task;
    }

    public int compareByName(University d1, University d2) {
        return d1.name.compareTo(d2.name);
    }

    /**
     * Every element must be a University with a non-null name, or this throws.
     */
    @Override
    public int compare(Object d1, Object d2) {
        return compareByName((University) d1, (University) d2);
    }
}
