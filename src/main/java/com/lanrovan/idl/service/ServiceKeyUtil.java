/*
 * Builds service keys of the form domain.method in two ways: by parsing request paths that start
 * with /r/, or from a remote object's first interface name plus a Method. Both ways join the parts
 * with PATH_JOIN, so they give keys of the same shape.
 */
package com.lanrovan.idl.service;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;

public class ServiceKeyUtil {
    public static String PATH_JOIN = ".";
    /** service path separator */
    public static String PATH_SEP = "/";
    /** service path start */
    public static String PATH_START = PATH_SEP + "r" + PATH_SEP;

    public static String getFull(String uri) {
        if (uri == null) {
            return null;
        }

        if (!uri.startsWith(PATH_START)) {
            return null; // this should not happened
        }
        // Splitting "/r/user/login" gives an empty first element, which trimArray drops, leaving
        // [r, user, login], so words[0] is always "r" here.
        String[] words = trimArray(uri.split(PATH_SEP));

        if (words.length < 3) {
            return null; // this should not happened
        }

        // With four or more segments, as in /r/v1/user/login, the third and fourth give user.login
        // and any later segments are ignored; with exactly three, /r/user/login also gives
        // user.login.
        if (words.length > 3) {
            return words[2] + PATH_JOIN + words[3];
        } else {
            return words[1] + PATH_JOIN + words[2];
        }
    }

    public static String getServiceDomain(String uri) {
        if (uri == null) {
            return null;
        }

        if (!uri.startsWith(PATH_START)) {
            return null; // this should not happened
        }
        String[] words = trimArray(uri.split(PATH_SEP));

        if (words.length < 3) {
            return null; // this should not happened
        }

        if (words.length > 3) {
            return words[2];
        } else {
            return words[1];
        }
    }

    public static String getServiceDomainFromClass(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        // The last occurrence is cut, so UserService gives User, anything after Service is
        // dropped, and a name without Service comes back whole.
        int pos = name.lastIndexOf("Service");
        if (pos == -1) {
            return name;
        }
        return name.substring(0, pos);
    }


    /**
     * Removes null and whitespace-only entries and keeps the order; the kept entries are not
     * trimmed.
     */
    private static String[] trimArray(String [] string)
    {
        ArrayList<String> strings= new ArrayList<String>();

        for(String s:string){
                if(s!= null && s.trim().length()!=0){
                    strings.add(s);
                }
        }
        return strings.toArray(new String[strings.size()]);
    }

    public static String getServiceDomain(URI uri) {
        String uriString = uri.toString();
        return getServiceDomain(uriString);
    }

    public static String getFull(SRemote remote, Method method) {
        // Needs the remote's class to implement at least one interface; the simple name of the
        // first one listed, minus its Service suffix, becomes the domain.
        return getServiceDomainFromClass(remote.getClass().getInterfaces()[0].getSimpleName()) + PATH_JOIN + method.getName();
    }
}
