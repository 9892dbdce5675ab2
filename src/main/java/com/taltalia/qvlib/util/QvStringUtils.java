/*
 * Static helpers that add or strip the fixed "+86" prefix, detect blank strings, compare the last
 * four characters of two strings and find the first digit.
 */
package com.taltalia.qvlib.util;

public class QvStringUtils {

    private static String countryCode = "+86";
    private static int countryCodeLen = countryCode.length();

    /**
     * 本地话号码如果前面有国家码，则切除国家码
     * @param localAccount  本地话号码
     * @return              去除国家码后的号码
     */
    public static String removeCountryCodePrefix(String localAccount) {
        String phone = localAccount;
        if (localAccount == null || localAccount.length() < countryCodeLen) {
            return phone;
        }

        String localPrefix = localAccount.substring(0, countryCodeLen) ;

        // A three-character slice contains the code only when it equals it, so "+8613800000000"
        // becomes "13800000000" while "8613800000000" is left unchanged.
        if(localPrefix.contains(countryCode)) {
            phone = localAccount.substring(localAccount.indexOf(countryCode) + countryCode.length());
        }
        return phone;
    }

    /**
     * 本地话号码如果前面无国家码，则增加国家码
     * @param localAccount  本地话号码
     * @return              带国家码的号码
     */
    public static String addCountryCodePrefix(String localAccount) {
        String phone = localAccount;
        // Input of three characters or fewer, including "+86" itself, is returned as is;
        // "13800000000" becomes "+8613800000000".
        if (localAccount == null || localAccount.length() <= countryCodeLen) {
            return phone;
        }

        String localPrefix = localAccount.substring(0, countryCodeLen) ;

        if(!localPrefix.contains(countryCode)) {
            phone = countryCode + localAccount;
        }
        return phone;
    }

    public static boolean isSpace(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Both arguments must be non-null; strings of four characters or fewer are compared whole, so
     * "12345678" and "005678" match on "5678".
     */
    public static boolean compareStrLast4Char(String str1,String str2) {
        int str1RLen = str1.length() > 4? str1.length() - 4: 0;
        int str2RLen = str2.length() > 4? str2.length() - 4: 0;
        String str1R = str1.substring(str1RLen);
        String str2R = str2.substring(str2RLen);
        return str1R.equals(str2R);
    }

    /**
     * Returns the index of the first ASCII digit, for example 2 for "ab3c", or -1 for null or
     * digit-free input.
     */
    public static int findFirstNum(String str){
        if(str == null) return -1;
        char[] chars = str.toCharArray();
        for (int i=0;i<chars.length;i++){
            if(chars[i] >= '0' && chars[i] <='9'){
                return i;
            }
        }
        return -1;
    }
}
