package com.example.user_lyanaa.Regbuild;

/**
 * Form for a villa house (ویلایی). It takes the same details as an apartment, so it is the
 * apartment form as it stands; RegBuild has already saved the type "ویلایی" under "noemelk" and
 * passes the "noemoamele" extra the apartment form reads.
 */
public class Activity_AddVilayi extends Activity_AddAparteman {
}
