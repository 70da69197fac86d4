/*
 * Extends BaseResponse with a file's bucket, size, name and url. Its toString prints only these
 * four and leaves out createdAt and objectId.
 */
package com.ralnetix.common.network.entity;

public class FileResponse extends BaseResponse {
	public String bucket;
	public long size;
	public String name;
	public String url;

	@Override
	public String toString() {
		return "FileResponse{" +
				"bucket='" + bucket + '\'' +
				", size=" + size +
				", name='" + name + '\'' +
				", url='" + url + '\'' +
				'}';
	}
}
