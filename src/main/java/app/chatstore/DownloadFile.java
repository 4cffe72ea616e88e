/*
 * Describes one media or document file on disk and carries it between components as a Parcelable
 * or Serializable. fromFile builds a record for an existing file, choosing the type code from the
 * name of the folder that holds it and reading a play length for video, audio and voice notes.
 * writeToParcel and CREATOR must list the fields in the same order, and equals and hashCode cover
 * the same full set of fields.
 */
package app.chatstore;

import app.platform2.MediaFileUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

public final class DownloadFile implements BaseColumns, Parcelable, Serializable {

    public long downloadId;          //数据库主键id
    public String fileName;              //文件名
    public String filePath;          //文件所在的路径文件路径
    public int fileType;      //文件类型,1:photo，2:video，3:audio，4:GIF，5:sticker，6:other，7:voice note
    public String fileSuffix;        //文件的后缀名
    public String downloadUrl;       //原文件下载路径
    /**
     * Set only by fromFile, for type codes 2, 3 and 7, from MediaFileUtils.getMediaDuration;
     * otherwise it stays 0.
     */
    public int duration;
    public long fileDownloadTime;     //文件下载的时间
    public int fileSourceFrom;         //文件来源，0:表示应用扫描到到存在本地的文件,1:表示本应用下载的文件
    public long fileSize;            //文件的大小
    /**
     * Parcelled and compared in equals, but left out of toString.
     */
    public int extraFlag;

    public String textExtend1;        //预留空间1
    public String textExtend2;        //预留空间2
    public String textExtend3;        //预留空间3
    public int integerExtend1;        //预留空间1
    public int integerExtend2;        //预留空间2
    public int integerExtend3;       //预留空间3
    public String textExtendJson;

    /**
     * Marks the record as a locally scanned file (source 0); fromFile later switches it to 1.
     */
    public DownloadFile() {
        this.fileSourceFrom = 0;
    }

    /**
     * Leaves every field at its Java default; the argument is not read.
     */
    public DownloadFile(int ignored) {}

    /**
     * fileSuffix and downloadId are not set here and stay null and 0. fileSize comes from
     * File.length, which yields 0 for a missing file, and the download time is the current wall
     * clock in milliseconds.
     */
    public static DownloadFile fromFile(File file, String url) {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.fileName = file.getName();
        downloadFile.filePath = file.getAbsolutePath();

        File dir = file.getParentFile();
        // A path with no parent folder, such as a bare name like "a.jpg", skips the switch and
        // leaves fileType at 0, which is none of the listed codes.
        if (dir != null) {
            String name = dir.getName();
            // The match is on the immediate parent name only, exact and case-sensitive.
            // ".../WhatsApp Video/v.mp4" gives type 2 with a duration, while ".../Download/v.mp4"
            // falls to the default type 6.
            switch (name) {
                case "WhatsApp Images":
                    downloadFile.fileType = 1;
                    break;
                case "WhatsApp Video":
                    downloadFile.fileType = 2;
                    downloadFile.duration = MediaFileUtils.getMediaDuration(file.getAbsolutePath());
                    break;
                case "WhatsApp Audio":
                    downloadFile.fileType = 3;
                    downloadFile.duration = MediaFileUtils.getMediaDuration(file.getAbsolutePath());
                    break;
                case "WhatsApp Voice Notes":
                    downloadFile.fileType = 7;
                    downloadFile.duration = MediaFileUtils.getMediaDuration(file.getAbsolutePath());
                    break;
                case "WhatsApp Animated Gifs":
                    downloadFile.fileType = 4;
                    break;
                case "WhatsApp Stickers":
                    downloadFile.fileType = 5;
                    break;
                // Documents share code 6 with every unrecognised folder, so the two cannot be told
                // apart afterwards.
                case "WhatsApp Documents":
                    downloadFile.fileType = 6;
                    break;
                default:
                    downloadFile.fileType = 6;
            }
        }

        downloadFile.downloadUrl = url;
        downloadFile.fileDownloadTime = System.currentTimeMillis();
        downloadFile.fileSourceFrom = 1;
        downloadFile.fileSize = file.length();
        return downloadFile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in CREATOR; adding or moving a field in one
        // without the other shifts every later value.
        dest.writeLong(downloadId);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeInt(fileType);
        dest.writeString(fileSuffix);
        dest.writeString(downloadUrl);
        dest.writeLong(fileDownloadTime);
        dest.writeInt(fileSourceFrom);
        dest.writeLong(fileSize);
        dest.writeInt(duration);
        dest.writeInt(extraFlag);
        dest.writeString(textExtend1);
        dest.writeString(textExtend2);
        dest.writeString(textExtend3);
        dest.writeInt(integerExtend1);
        dest.writeInt(integerExtend2);
        dest.writeInt(integerExtend3);
        dest.writeString(textExtendJson);
    }

    public static final Creator<DownloadFile> CREATOR = new Creator<DownloadFile>() {
        @Override
        public DownloadFile createFromParcel(Parcel source) {
            // Starts from the no-arg constructor, so fileSourceFrom briefly holds 0 before the
            // parcelled value overwrites it.
            DownloadFile download = new DownloadFile();
            download.downloadId = source.readLong();
            download.fileName = source.readString();
            download.filePath = source.readString();
            download.fileType = source.readInt();
            download.fileSuffix = source.readString();
            download.downloadUrl = source.readString();
            download.fileDownloadTime = source.readLong();
            download.fileSourceFrom = source.readInt();
            download.fileSize = source.readLong();
            download.duration = source.readInt();
            download.extraFlag = source.readInt();
            download.textExtend1 = source.readString();
            download.textExtend2 = source.readString();
            download.textExtend3 = source.readString();
            download.integerExtend1 = source.readInt();
            download.integerExtend2 = source.readInt();
            download.integerExtend3 = source.readInt();
            download.textExtendJson = source.readString();
            return download;
        }

        @Override
        public DownloadFile[] newArray(int size) {
            return new DownloadFile[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Compares all eighteen data fields, including downloadId and the download time, so two
        // records for the same path saved at different moments are unequal.
        if (this == o) {
            return true;
        }
        // An exact class test rather than instanceof; with the class final, the two behave alike.
        if (o == null || DownloadFile.class != o.getClass()) {
            return false;
        }
        DownloadFile download = (DownloadFile) o;
        return downloadId == download.downloadId &&
                fileType == download.fileType &&
                fileDownloadTime == download.fileDownloadTime &&
                fileSourceFrom == download.fileSourceFrom &&
                fileSize == download.fileSize &&
                duration == download.duration &&
                extraFlag == download.extraFlag &&
                integerExtend1 == download.integerExtend1 &&
                integerExtend2 == download.integerExtend2 &&
                integerExtend3 == download.integerExtend3 &&
                Objects.equals(fileName, download.fileName) &&
                Objects.equals(filePath, download.filePath) &&
                Objects.equals(fileSuffix, download.fileSuffix) &&
                Objects.equals(downloadUrl, download.downloadUrl) &&
                Objects.equals(textExtend1, download.textExtend1) &&
                Objects.equals(textExtend2, download.textExtend2) &&
                Objects.equals(textExtend3, download.textExtend3) &&
                Objects.equals(textExtendJson, download.textExtendJson);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects always have equal hashes.
        return Objects.hash(downloadId, fileName, filePath, fileType, fileSuffix, downloadUrl, fileDownloadTime, fileSourceFrom, fileSize, duration, extraFlag, textExtend1, textExtend2, textExtend3, integerExtend1, integerExtend2, integerExtend3, textExtendJson);
    }

    @Override
    public String toString() {
        // Labels itself DownloadFileEntity, omits extraFlag and always appends isSelect=false.
        return "DownloadFileEntity{" +
                "id=" + downloadId +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileType=" + fileType +
                ", fileSuffix='" + fileSuffix + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", fileDownloadTime=" + fileDownloadTime +
                ", fileSourceFrom=" + fileSourceFrom +
                ", fileSize=" + fileSize +
                ", duration=" + duration +
                ", extend1='" + textExtend1 + '\'' +
                ", extend2='" + textExtend2 + '\'' +
                ", extend3='" + textExtend3 + '\'' +
                ", extendInt1=" + integerExtend1 +
                ", extendInt2=" + integerExtend2 +
                ", extendInt3=" + integerExtend3 +
                ", extendJson='" + textExtendJson + '\'' +
                ", isSelect=false" + '}';
    }

}
