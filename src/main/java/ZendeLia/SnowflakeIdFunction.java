/*
 * Formatter that returns the next Snowflake id as a string. The optional first and second
 * parameters give the data-center id and the worker id. Each starts at 0 and is passed as the
 * default to OsUtil.toInt, so null or short params keep 0. Parameters beyond the second are
 * ignored.
 */
package ZendeLia;

public class SnowflakeIdFunction extends BaseFunction implements FunctionInfo
   {
   @Override
   public String getInfo()
      {
      // Metadata markup listing both inputs with a default of 0.
      return "<rsb:info title='[rss:attr | snowflake([dataCenterId][,workerId])]' desc='Get next Snowflake unique Id.'><ns prefix=HTML             name=http://www.rssbus.com/formatters/html /><input name='dataCenterId' desc='The Data Center Id.' def='0' /><input name='workerId' desc='The Worker Id.' def='0' /><output desc='The next Snowflake unique Id.'/></rsb:info>";
      }

   @Override
   public String evaluate(String fieldName, String[] params) throws DataException
      {
      int dataCenterId = 0;
      int workerId = 0;

      if (params != null)
         {
         if (params.length > 0)
            {
            dataCenterId = OsUtil.toInt(params[0], dataCenterId);
            }
         if (params.length > 1)
            {
            workerId = OsUtil.toInt(params[1], workerId);
            }
         }

      // The id comes from OsUtil.nextSnowflakeId and is turned into a string.
      return OsUtil.stringOf(OsUtil.nextSnowflakeId(dataCenterId, workerId));
      }

   }
