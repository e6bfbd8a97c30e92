/*
 * Keeps a batch of downloads as parallel arrays indexed by position. The constructor stores the
 * caller's metadata arrays and adds per-item progress, download id and ok flags, each starting at
 * 0. It also adds one notification builder slot and one manager slot per item, both left null. The
 * getters and setters read or write one slot, and a position outside the arrays throws
 * ArrayIndexOutOfBoundsException.
 */
package torvato.example.utils;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import java.io.Serializable;

public class DownloadItems implements Serializable{
    int[] id,flag_ok,progres, id_down;
    String[] name_file,type,url,cover,by,caption;
    int parent=0;
    public NotificationManager[] notificationManager;
    public NotificationCompat.Builder[] b;
    public  DownloadItems(int[] id, String[] name_file, String[] by, String[] type, String[] caption, String[] url, String[] cover) {
        // These fresh arrays are replaced a few lines below, so each field ends up as the caller's
        // own array, and the setters write into it.
        this.name_file = new String[name_file.length];
        this.by = new String[name_file.length];
        this.type = new String[name_file.length];
        this.url = new String[name_file.length];
        this.caption = new String[name_file.length];
        this.cover = new String[name_file.length];
        this.name_file = name_file;
        this.by = by;
        this.type = type;
        this.url = url;
        this.caption = caption;
        this.cover = cover;
        this.id = id;
        // The per-item state arrays are sized from name_file, so the other input arrays need at
        // least that many entries.
        progres = new int[name_file.length];
        id_down = new int[name_file.length];
        flag_ok = new int[name_file.length];
        for (int i = 0; i < name_file.length; i++) {
            progres[i] = 0;
            id_down[i] = 0;
            flag_ok[i] = 0;
        }
        // Both arrays start with null entries, one per item, and are filled in elsewhere.
        b = new NotificationCompat.Builder[name_file.length];
        notificationManager = new NotificationManager[name_file.length];
    }

    public String getName(int k)
    {
        return name_file[k];
    }

    public int getProgres(int position) {
        return progres[position];
    }
    public void setProgres(int x,int position) {
        progres[position]=x;
    }
    public int getOK(int position) {
        return flag_ok[position];
    }
    public void setOK(int p,int position) {
        flag_ok[position]=p;
    }
    public void setDown(int p,int position) {
        id_down[position]=p;
    }
    public int getDown(int position) {
        return id_down[position];
    }
    public void setID(int p,int position) {
        id[position]=p;
    }
    public int getID(int position) {
        return id[position];
    }
    public String getBy(int position) {
        return by[position];
    }public String getCaption(int position) {
        return caption[position];
    }public String getCover(int position) {
        return cover[position];
    }
    public String getType(int position) {
        return type[position];
    }
    public String getTemp_url(int position) {
        return url[position];
    }
    public void setName(String value,int position){
        name_file[position]=value;
    }
    public void setBy(String value,int position){
        by[position]=value;
    }
    public void setCover(String value,int position){
        cover[position]=value;
    }
    public void setType(String value,int position){
        type[position]=value;
    }
    public void setTemp_url(String value,int position){
        url[position]=value;
    }
    /**
     * The count comes from url, while the state arrays use name_file's length. The two agree only
     * when the caller passed arrays of equal length.
     */
    public int count()
    {
        return url.length;
    }

    /**
     * Returns the stored array itself, so changes made to it show up in this object.
     */
    public String[] nms()
    {
        return name_file;
    }
}
