// Stand-in for the ic download library's HTTP connection interface (not in the source).
package com.vivo.ic.dm.network;

public interface IHttpDownload {
    int getResponseCode();
}
