/*
 * Parses the activity-detail body by hand with org.json instead of a single Gson call. The
 * constructor runs JsonToParser, which always reads the status fields and evaluations. Only on a
 * successful status does it also fill activity and agency info, the alias groups, and the SKUs,
 * both as a list and as a map keyed by attributes. Any exception during parsing, including a
 * missing key or a malformed alias, discards the partial work and leaves a struct with resultCode
 * -1 and a fixed message.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxAgencyInfo;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.ybt.quxue.bean.Evaluates;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YBT_QxActivityDetailResult extends HttpResult
{
	public QX_ActivityDetail_Data datas;

	public YBT_QxActivityDetailResult(int callid, Object tag, int statusCode,
			String content)
	{
		super(callid, tag, statusCode, content);
		try
		{
		  // Whatever JsonToParser throws lands in the catch below, whether a JSONException or a
		  // runtime error such as a failed cast or a short alias split.
		  datas = JsonToParser(content);
		}catch(Exception e)
		{
			e.fillInStackTrace();
			 datas = new QX_ActivityDetail_Data();
			 datas.resultCode = -1;
			 datas.resultMsg = "JSON解析失败";
		}
	}

	private QX_ActivityDetail_Data JsonToParser(String jsonStr) throws JSONException
	{
		QX_ActivityDetail_Data details = new QX_ActivityDetail_Data();
		JSONObject obj = new JSONObject(jsonStr);
		// getString, getInt and getJSONArray throw when their key is missing, so a body lacking
		// resultMsg, _rc, resultCode or evaluates fails the whole parse.
		details.resultMsg = obj.getString("resultMsg");
		details._rc = obj.getString("_rc");
		details.resultCode = obj.getInt("resultCode");
		
		JSONArray evcArray = obj.getJSONArray("evaluates");
		
		if(evcArray != null)
		{
			for(int i=0;i<evcArray.length();i++)
			{
				// Each element must be a JSON object, or the cast fails. Each one is turned back
				// into text so Gson can map it onto Evaluates.
				JSONObject jobj = (JSONObject) evcArray.get(i);
				Evaluates evc = new Gson().fromJson(jobj.toString(), Evaluates.class);
				details.evaluates.add(evc);
			}		
		}
		// Detail data is read only when _rc equals "success" and resultCode is 1. Otherwise
		// activityInfo, agencyInfo, AliasList, skus and skusMap all stay null.
		if("success".equals(details._rc) && 1 == details.resultCode)
		{
			details.activityInfo = new Gson().fromJson(obj.getString("activityInfo"), QxActivityDetail.class);
			details.agencyInfo = new Gson().fromJson(obj.getString("agencyInfo"),QxAgencyInfo.class);
			
			JSONObject itemsObject = obj.getJSONObject("items");
			JSONArray allIdArray = itemsObject.getJSONArray("attributesAlias");
			JSONArray skuArray = itemsObject.getJSONArray("skus");
			// The skus array is parsed twice: here Gson builds the list, and the loop below builds
			// separate QxSkus objects for the map.
			details.skus = new Gson().fromJson(itemsObject.getString("skus"),new TypeToken<List<QxSkus>>(){}.getType());
			// each alias entry is "id1:id2:maxType:minType" items separated by ';'
			for(int a=0;a<allIdArray.length();a++)
			{
				String item = allIdArray.getString(a);
				String[] items = item.split(";");
				// AliasList is created lazily, so an empty attributesAlias array leaves it null
				// rather than empty.
				if(details.AliasList == null)
					details.AliasList = new ArrayList<List<QX_ItemAlias>>();
				
				List<QX_ItemAlias> list = new ArrayList<YBT_QxActivityDetailResult.QX_ItemAlias>();
				details.AliasList.add(list);
				for(int i=0;i<items.length;i++)
				{
					String itemStr = items[i];
					
					// Example: "12:34:5:6;7:8:9:10" gives two aliases, with ids "12:34" and "7:8"
					// and max/min types 5/6 and 9/10. A piece with fewer than four parts throws an
					// index error.
					String[] itemStr2 = itemStr.split(":");
					QX_ItemAlias alias = new QX_ItemAlias();
					alias.setId(itemStr2[0]+":"+itemStr2[1]);
					alias.setMaxType(itemStr2[2]);
					alias.setMinType(itemStr2[3]);
					list.add(alias);
				}
			}
			
			for(int i=0;i<skuArray.length();i++)
			{
				QxSkus qxSkus = new QxSkus();
				JSONObject skuobj = skuArray.getJSONObject(i);
				
				String attributes = skuobj.getString("attributes");
				String attributesName = skuobj.getString("attributesName");
				String skuName = skuobj.getString("skuName");
				String descript = skuobj.getString("descript");
				int amount = skuobj.getInt("amount");
				double price = skuobj.getDouble("price");
				int skuId = skuobj.getInt("skuId");
				int currentAmount = skuobj.getInt("currentAmount");
				
				qxSkus.setAmount(amount);
				qxSkus.setAttributes(attributes);
				qxSkus.setAttributesName(attributesName);
				qxSkus.setDescript(descript);
				qxSkus.setPrice(price);
				qxSkus.setSkuId(skuId);
				qxSkus.setCurrentAmount(currentAmount);
				qxSkus.setSkuName(skuName);
				if(details.skusMap == null)
					details.skusMap = new HashMap<String, QxSkus>();
				// The map is keyed by the attributes string, so a later SKU with the same
				// attributes replaces an earlier one. An empty skus array leaves skusMap null.
				details.skusMap.put(attributes, qxSkus);
			}
			
		}
		return details;
	}

	public static class QX_ActivityDetail_Data implements Serializable
	{
		public String _rc;
		public QxActivityDetail activityInfo;
		public QxAgencyInfo agencyInfo;
		public int resultCode;
		public String resultMsg;
		public List<Evaluates> evaluates = new ArrayList<Evaluates>();
		/**
		 * Holds one inner list per attributesAlias entry, in the same order, each with that
		 * entry's aliases in split order.
		 */
		public List<List<QX_ItemAlias>> AliasList;
		public List<QxSkus> skus;
		public Map<String,QxSkus> skusMap;
	}

	public static class QX_ItemAlias implements Serializable
	{
		private String id;
		private String maxType;
		private String minType;

		public String getId()
		{
			return id;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public String getMaxType()
		{
			return maxType;
		}

		public void setMaxType(String maxType)
		{
			this.maxType = maxType;
		}

		public String getMinType()
		{
			return minType;
		}

		public void setMinType(String minType)
		{
			this.minType = minType;
		}
	}
}
