/*
 * Returns the MD5 digest of a string's bytes as lowercase hex. If hashing throws, including for
 * null input, it returns an empty string.
 */
package com.ralvalix.account;

import java.security.MessageDigest;

public final class Md5Util
{
  private static final String[] strDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

  public static String md5(String text)
  {
    String result = "";
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(text.getBytes());
      byte[] bytes = digest.digest();
      StringBuffer hex = new StringBuffer("");
      for (int i = 0; i < bytes.length; i++)
      {
        int j = bytes[i];
        // Bytes are signed, so -1 becomes 255 and prints as "ff"; values below 16 get a leading
        // zero, so 10 gives "0a" and the result keeps 32 characters.
        if (j < 0)
          j += 256;
        if (j < 16)
          hex.append("0");
        hex.append(Integer.toHexString(j));
      }
      return hex.toString();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }
}
