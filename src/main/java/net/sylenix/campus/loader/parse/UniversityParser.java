/*
 * Reads the "universities" array into University objects, each with an id, a full name, a short
 * name and a list of term periods. Periods come from each entry's "periods" array and record a
 * title, whether they are term time and a start date. Every field read here is required, so a
 * missing key throws JSONException.
 */
package net.sylenix.campus.loader.parse;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.core.datetime.DateFormatter;
import net.sylenix.campus.core.model.DayDetail;
import net.sylenix.campus.core.model.University;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse university data into objects.
 */
public final class UniversityParser {
    private static List parseTermPeriods(JSONArray rawPeriods) throws JSONException {
        List periods = new ArrayList<>();
        for (int j = 0; j < rawPeriods.length(); j++) {
            periods.add(parsePeriod(
                    (JSONObject) rawPeriods.get(j)
            ));
        }
        return periods;
    }

    public static List parseUniversities(JSONObject rawData) throws JSONException {
        JSONArray rawUnis = rawData.getJSONArray("universities");
        List parsed = new ArrayList<>();
        for (int i = 0; i < rawUnis.length(); i++) {
            parsed.add(
                    parseUniversity(
                            rawUnis.getJSONObject(i)
                    )
            );
        }
        return parsed;
    }

    private static University parseUniversity(JSONObject rawUni) throws JSONException {
        University uni = new University();
        uni.id = rawUni.getString("name");
        uni.name = rawUni.getString("title");
        uni.shortName = rawUni.getString("shortTitle");
        uni.terms = parseTermPeriods(rawUni.getJSONArray("periods"));
        return uni;
    }

    private static DayDetail parsePeriod(JSONObject rawPeriod) throws JSONException {
        DayDetail period = new DayDetail();
        period.title = rawPeriod.getString("title");
        period.termTime = rawPeriod.getBoolean("isTermTime");
        // A period has only a start date, and it is read with parseDate rather than the
        // parseDateTime used for events.
        period.startDate = DateFormatter.parseDate(rawPeriod.getString("start"));
        return period;
    }
}
