package com.garbedor.serviceProvider.account.certification;

import java.util.List;

/**
 * Certification form actions. The uploadFile type code selects which slot the uploaded file fills.
 */
public interface CertificatePresenter {
	/** @param type 1 正面, 2 反面, 3 手持, 4 头像, 5 证件照 */
	void uploadFile(int type, String path);
	/** 提交 */
	void submit(String name ,String workTime ,String card,List<String> brandIdlist,List<String> moduleIds);
	/** 获得认证信息 */
	void getAuthentication();
}
