// Shared script of the asset pages: reads the JSON of the query parameter p, asks the app's server
// (its address comes from ConsultPlugin) for the page's list and shows it, each item with the
// plugin calls its subject offers. The page's body names what it lists:
//   data-list     get_article | get_flea | get_travel | my_activity | get_jobs | detail
//   data-category get_article's category ("mrzx:" is followed by p.catid, "skill:" by
//                 p.article_type, "zszl:" by p.category)
//   data-share    "1": get_travel lists the shared trips
//   data-gps      "1": shows the current place (gpspoint)
//   data-service  "1": shows a link to the service terms (jumpservice)
(function () {
	function param(name) {
		var m = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
		return m ? decodeURIComponent(m[1].replace(/\+/g, ' ')) : null;
	}
	var p = JSON.parse(param('p') || '{}');

	function v(x) { return x == null ? '' : String(x); }
	function all(x) { return x === '全部' ? '' : v(x); }

	// What each list sends to the server; a web page sends no userid, so it lists everyone's posts.
	var requests = {
		get_article: function (b) {
			return { category: b.getAttribute('data-category') + v(p.catid || p.article_type || p.category), school: v(p.school), city: v(p.city) };
		},
		detail: function () { return { id: v(p.id) }; },
		get_flea: function () { return { campus: v(p.school), goods_type: all(p.goods_type), goods_name: all(p.goods_name) }; },
		get_travel: function (b) {
			return { travel_school: v(p.school), travel_start: v(p.travel_start), travel_sex: v(p.travel_sex),
				travel_tag: v(p.travel_tag), share: b.getAttribute('data-share') === '1' ? '1' : '' };
		},
		my_activity: function () { return { act_school: v(p.school), act_status: v(p.act_status) }; },
		get_jobs: function () {
			return { job_address: v(p.job_address), job_position: v(p.job_type), job_pay: v(p.job_pay) };
		}
	};
	// How an item of each list is shown: title, text lines, phone, pictures, join type.
	var shapes = {
		get_article: { title: 'title', lines: ['content'], phone: 'phone', images: 'image', link: 'link', open: true, share: true },
		detail: { title: 'title', lines: ['content'], phone: 'phone', images: 'image', link: 'link', share: true },
		get_flea: { title: 'goods_name', lines: ['goods_type', 'price', 'campus', 'introduce'], phone: 'tel', images: 'goods_pic', friend: true },
		get_travel: { title: 'travel_title', lines: ['travel_start', 'travel_end', 'travel_tag', 'travel_sex', 'travel_content', 'share_content'],
			phone: 'travel_phone', images: 'travel_imgs', join: 'travel', friend: true },
		my_activity: { title: 'act_title', lines: ['act_content', 'act_startdate', 'act_overdate', 'act_school'], phone: 'act_phone',
			images: 'share_imgs', join: 'activity', friend: true },
		get_jobs: { title: 'job_name', lines: ['job_type', 'job_position', 'job_pay', 'job_address', 'job_introduce'], phone: 'job_phone', friend: true }
	};

	function exec(service, action, args, success) {
		cordova.exec(success || function () {}, function (e) { status('失败: ' + e); }, service, action, args);
	}
	function status(text) { document.getElementById('status').textContent = text; }

	function post(base, action, fields, done) {
		var x = new XMLHttpRequest();
		x.open('POST', base + '/index.php?m=content&c=index&a=' + action, true);
		x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
		x.onload = function () {
			var r;
			try { r = JSON.parse(x.responseText); } catch (e) { r = { state: '0', msg: '数据错误' }; }
			done(r);
		};
		x.onerror = function () { done({ state: '0', msg: '网络连接失败' }); };
		var parts = [];
		for (var k in fields) {
			if (fields[k] !== '') parts.push(encodeURIComponent(k) + '=' + encodeURIComponent(fields[k]));
		}
		x.send(parts.join('&'));
	}

	function el(tag, text, cls) {
		var e = document.createElement(tag);
		if (text != null) e.textContent = text;
		if (cls) e.className = cls;
		return e;
	}
	function button(box, text, onclick) {
		var b = el('button', text);
		b.onclick = onclick;
		box.appendChild(b);
	}

	function show(list, items, shape) {
		list.innerHTML = '';
		items.forEach(function (it) {
			var li = el('div', null, 'item');
			li.appendChild(el('h3', v(it[shape.title])));
			shape.lines.forEach(function (k) { if (v(it[k]) !== '') li.appendChild(el('p', v(it[k]))); });
			var images = it[shape.images];
			[].concat(images || []).forEach(function (src) {
				if (!src) return;
				var img = el('img');
				img.src = src;
				img.onclick = function () { exec('UtilPlugin', 'bigimage', [src]); };
				li.appendChild(img);
			});
			var box = el('div', null, 'buttons');
			if (shape.open) {
				button(box, '详情', function () {
					exec('UtilPlugin', 'jumpdetail', ['article.html?p=' + encodeURIComponent(JSON.stringify({ id: it.id })), v(it.id)]);
				});
			}
			if (shape.join) button(box, '报名', function () { exec('UtilPlugin', 'jumpjoin', [v(it.id), v(it[shape.title]), shape.join]); });
			if (v(it[shape.phone]) !== '') button(box, '电话', function () { exec('UtilPlugin', 'callphone', [v(it[shape.phone])]); });
			if (shape.link && v(it[shape.link]) !== '') button(box, '下载', function () { exec('UtilPlugin', 'downloadapk', [it[shape.link]]); });
			if (shape.friend && v(it.userid) !== '') {
				button(box, '加好友', function () {
					exec('UtilPlugin', 'friendrequest', [v(it.userid)], function () { status('好友请求已发送'); });
				});
			}
			if (shape.share) button(box, '分享', function () { exec('SharePlugin', 'shareContent', [v(it[shape.title]), v(it[shape.link])]); });
			li.appendChild(box);
			list.appendChild(li);
		});
	}

	document.addEventListener('deviceready', function () {
		var b = document.body;
		var kind = b.getAttribute('data-list');
		var style = el('style', 'body{font-family:sans-serif;margin:0;padding:8px;color:#333}'
			+ '.item{border-bottom:1px solid #ddd;padding:8px 0}.item h3{margin:0 0 4px;font-size:17px}'
			+ '.item p{margin:2px 0;font-size:14px}.item img{max-width:100%;margin-top:4px}'
			+ '.buttons button{margin:6px 6px 0 0;padding:6px 12px;font-size:14px}#status{color:#999;font-size:13px}');
		document.head.appendChild(style);
		var list = el('div');
		b.appendChild(el('p', '正在加载...', null)).id = 'status';
		b.appendChild(list);
		if (b.getAttribute('data-gps') === '1') {
			exec('UtilPlugin', 'gpspoint', [], function (json) {
				var g = JSON.parse(json);
				b.insertBefore(el('p', '当前位置: ' + v(g.detailAddress)), b.firstChild);
			});
		}
		if (b.getAttribute('data-service') === '1') {
			var a = el('a', '服务条款');
			a.href = '#';
			a.onclick = function () { exec('UtilPlugin', 'jumpservice', []); return false; };
			b.appendChild(a);
		}
		exec('ConsultPlugin', 'consultData', [], function (base) {
			post(base, kind === 'detail' ? 'get_article' : kind, requests[kind](b), function (r) {
				var items = [].concat(r.data || []);
				if (r.state === '1') {
					status(items.length ? '' : '暂无内容');
					show(list, items, shapes[kind]);
				} else {
					status(v(r.msg) || '暂无内容');
				}
			});
		});
	}, false);
})();
