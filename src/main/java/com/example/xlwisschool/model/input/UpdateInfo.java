/*
 * Serializable holder of five public strings; UpdataResult carries one as its data.
 */
package com.example.xlwisschool.model.input;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    public String version;
    public String download;
    public String update;
    public String innerversion;
    public String filesize;
}
