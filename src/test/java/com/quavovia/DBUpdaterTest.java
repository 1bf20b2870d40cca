package com.quavovia;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.lang.reflect.Method;

import javax.xml.parsers.DocumentBuilderFactory;

/** The old database's upgrade: a version it applied is the version the next start reads. */
@RunWith(RobolectricTestRunner.class)
public class DBUpdaterTest {
    @Test
    public void appliedVersionIsNotRunAgainOnTheNextStart() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // the bundled finances.db's version tables, at its version
        db.execSQL("CREATE TABLE TN (ai INTEGER PRIMARY KEY, aj TEXT)");
        db.execSQL("CREATE TABLE TBL_DBINFO (version TEXT)");
        db.execSQL("INSERT INTO TN VALUES (6, '1.0.1.24')");
        db.execSQL("INSERT INTO TBL_DBINFO VALUES ('1.0.1.24')");
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
                "<db><version ver-code=\"1.0.1.25\"><sqlExec sql=\"CREATE TABLE TBL_SMSREGEXBASIC (id INTEGER)\"/></version></db>")));
        Method parseDbUpdate = DBUpdater.class.getDeclaredMethod("parseDbUpdate", Node.class);
        parseDbUpdate.setAccessible(true);

        parseDbUpdate.invoke(new DBUpdater(db), doc.getDocumentElement());
        // the next start: 1.0.1.25 is applied, so its CREATE TABLE does not run (and fail) again
        parseDbUpdate.invoke(new DBUpdater(db), doc.getDocumentElement());
    }
}
