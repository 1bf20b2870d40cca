/*
 * Models forum subjects as a flattened two-level tree. parseSubjects walks the JSON array and
 * emits each first-level subject, followed at once by its second-level children. Each child links
 * back through parent. toMapById then indexes such a list by id for lookups.
 */
package com.jalvotra.caimibbssdk.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BBSSubjectData implements Serializable {

    public String id;
    public String name;
    public boolean firstLevel;
    public boolean secondLevel;
    /**
     * The constructor calls in parseSubjects set this to true, and it is then overwritten from the
     * JSON.
     */
    public boolean hasChildren;

    /**
     * Set only for second-level entries: the first "types" typeid, or the subject's own id.
     */
    public String typeId;

    public BBSSubjectData parent;

    public BBSSubjectData() {
    }

    public BBSSubjectData(final String id, final String name, final boolean firstLevel, final boolean secondLevel,
                          final boolean hasChildren) {
        this.id = id;
        this.name = name;
        this.firstLevel = firstLevel;
        this.secondLevel = secondLevel;
        this.hasChildren = hasChildren;
    }

    @Override
    public String toString() {
        return "BBSSubjectData{" +
                "mId='" + id + '\'' +
                ", mName='" + name + '\'' +
                ", mIsFirLevel=" + firstLevel +
                ", mIsSecLevel=" + secondLevel +
                ", mHasChildren=" + hasChildren +
                '}';
    }

    /**
     * True only when firstLevel is false and secondLevel is true.
     */
    public boolean isSecondLevel() {
        return !this.firstLevel && this.secondLevel;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Non-object entries are skipped. Example:
     * [{fid:"1",fname:"A",childs:[{fid:"2",fname:"B"}]},{fid:"3",fname:"C"}] gives A with
     * hasChildren true, then B with parent A, hasChildren false and typeId "2", then C with
     * hasChildren false.
     */
    public static ArrayList<BBSSubjectData> parseSubjects(final JSONArray subjectsJson) {
        final ArrayList<BBSSubjectData> subjectDatas = new ArrayList<BBSSubjectData>();

        int firSize = subjectsJson.length();
        for (int i = 0; i < firSize; i++) {
            final JSONObject firSub = subjectsJson.optJSONObject(i);
            if (firSub != null) {
                String firId = firSub.optString("fid", "");
                String firName = firSub.optString("fname", "");
                BBSSubjectData firSubObj = new BBSSubjectData(firId, firName, true, false, true);
                JSONArray secSubs = firSub.optJSONArray("childs");
                if (secSubs != null && secSubs.length() > 0) {
                    firSubObj.hasChildren = true;
                    // The parent is added before its children, so the list order shows the tree.
                    subjectDatas.add(firSubObj);

                    int secSize = secSubs.length();
                    for (int j = 0; j < secSize; j++) {
                        JSONObject secSub = secSubs.optJSONObject(j);
                        if (secSub != null) {
                            String secId = secSub.optString("fid", "");
                            String secName = secSub.optString("fname", "");
                            BBSSubjectData secSubObj = new BBSSubjectData(secId, secName, false, true, true);
                            secSubObj.parent = firSubObj;

                            JSONArray thirSubs = secSub.optJSONArray("types");
                            if (thirSubs != null && thirSubs.length() > 0) {
                                secSubObj.hasChildren = true;
                                // The first element of "types" must be an object, since
                                // optJSONObject gives null otherwise.
                                secSubObj.typeId = thirSubs.optJSONObject(0).optString("typeid", "");
                            } else {
                                secSubObj.hasChildren = false;
                                secSubObj.typeId = secSubObj.id;
                            }
                            subjectDatas.add(secSubObj);

                        }
                    }

                } else {
                    firSubObj.hasChildren = false;
                    subjectDatas.add(firSubObj);
                }
            }

        }

        return subjectDatas;
    }

    /**
     * A repeated id keeps the last entry; first- and second-level entries share one map.
     */
    public static HashMap<String, BBSSubjectData> toMapById(final ArrayList<BBSSubjectData> requestSubjectList) {
        HashMap<String, BBSSubjectData> result = new HashMap<String, BBSSubjectData>();

        for (BBSSubjectData mSubjectData : requestSubjectList) {
            result.put(mSubjectData.id, mSubjectData);
        }

        return result;
    }
}
